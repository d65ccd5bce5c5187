package com.velroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.velroria.activity.SignInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTest {

    @Test
    public void launcherOpensTheSignInScreen() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SignInActivity.class.getName(), launch.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(SignInActivity.class, launch).setup().get();
        assertTrue(screen.findViewById(R.id.ed_user_name) instanceof EditText);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ed_user_name).getVisibility());
        assertEquals("LOGIN", text(screen, R.id.textView5));
        assertEquals("New Account", text(screen, R.id.tv_register_ac));
        assertEquals("Forgot Password?", text(screen, R.id.textForgotPassword));
        assertEquals(View.GONE, screen.findViewById(R.id.relativePassword).getVisibility());
    }
}
