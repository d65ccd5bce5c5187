/*
 * An empty class with no fields, constructors or methods.
 */
package com.velroria.Model;

public class OpenGameModel {
}
