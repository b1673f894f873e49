// Stand-in for the Android support library: the permission-result callback interface.
package android.support.v4.app;

public interface c {
	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
