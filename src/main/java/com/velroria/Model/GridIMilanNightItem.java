/*
 * An empty class: it declares no fields, constructors or methods.
 */
package com.velroria.Model;

public class GridIMilanNightItem {
}
