/*
 * Declares an adapter type that has no fields, constructors or methods.
 */
package com.velroria.adapter;

public class RateChartRecyclerViewAdapter {
}
