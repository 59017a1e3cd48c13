package welvovel.ergaliev.entapps.utilities;

/**
 * Declares no fields or methods.
 */
public class Token {}
