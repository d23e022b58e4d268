package net.melreno.paragonandroid;

/**
 * Ids of the variables used by data binding layouts.
 */
public class BR {
  /**
   * Id 0 stands for all variables; item and viewModel follow.
   */
  public static final int _all = 0;

  public static final int item = 1;

  public static final int viewModel = 2;
}
