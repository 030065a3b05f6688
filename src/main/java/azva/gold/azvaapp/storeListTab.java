package azva.gold.azvaapp;

/**
 * Store locator on tablets: the same screen as storeList.
 */
public class storeListTab extends storeList {
}
