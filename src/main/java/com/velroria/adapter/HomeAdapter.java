/*
 * An empty class: it extends nothing and declares no members.
 */
package com.velroria.adapter;

public class HomeAdapter {
}
