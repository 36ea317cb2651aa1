package com.dordalin;

public class BR {
  public static final int _all = 0;

  public static final int icon = 1;

  public static final int title = 2;

  public static final int viewModel = 3;
}
