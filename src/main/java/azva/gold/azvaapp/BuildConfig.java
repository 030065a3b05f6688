package azva.gold.azvaapp;

public final class BuildConfig {
	public final static boolean DEBUG = true;

}
