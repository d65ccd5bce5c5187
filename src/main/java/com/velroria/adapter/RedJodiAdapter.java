/*
 * Adds no behaviour of its own: the constructor hands the activity and the row list straight to
 * ListActivityAdapter, which does all of the binding.
 */
package com.velroria.adapter;

import com.velroria.Model.RegistrationDataModel;
import com.velroria.activity.RedJodiActivity;

import java.util.List;

/** RedJodiActivity's list of stored entry rows, the same rows as ListActivityAdapter's. */
public class RedJodiAdapter extends ListActivityAdapter {

    public RedJodiAdapter(RedJodiActivity activity, List<RegistrationDataModel> dataModelArrayList) {
        super(activity, dataModelArrayList);
    }
}
