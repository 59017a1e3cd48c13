package welvovel.ergaliev.entapps;

/**
 Generated code. Do not modify!
 */
public class BR {
  /**
   * Id 0 is the data-binding value for all bindable properties.
   */
  public static final int _all = 0;
}
