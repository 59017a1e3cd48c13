package welvovel.ergaliev.entapps.interfaces;

/**
 * Implemented by screens that can open a page by url, with name as its title.
 */
public interface Webpage {
    void openWebPage(String name, String url);
}
