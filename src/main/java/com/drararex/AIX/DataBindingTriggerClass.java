/*
 * Declares an empty public class with a no-argument constructor that does nothing.
 */
package com.drararex.AIX;

public class DataBindingTriggerClass {
  public DataBindingTriggerClass() {

  }
}
