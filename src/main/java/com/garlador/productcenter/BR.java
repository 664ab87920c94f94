/*
 * Integer ids of data-binding variables, by which bindable properties are addressed by number.
 */
package com.garlador.productcenter;

public class BR {
  public static final int _all = 0;

  public static final int click = 1;

  public static final int data = 2;

  public static final int model = 3;

  public static final int viewModel = 4;

  public static final int viewmodel = 5;
}
