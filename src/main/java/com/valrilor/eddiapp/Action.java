/*
 * One-method callback: execute takes no arguments and returns nothing.
 */
package com.valrilor.eddiapp;

public interface Action {

  public void execute();

}
