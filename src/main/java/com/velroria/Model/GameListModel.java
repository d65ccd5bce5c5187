/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.velroria.Model;

public class GameListModel {
}
