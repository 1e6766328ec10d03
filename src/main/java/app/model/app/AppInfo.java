/*
 * Plain data holder for one installed package: its label, package name and icon, plus its size,
 * versions and data directory as text.
 */
package app.model.app;

import android.graphics.drawable.Drawable;

public class AppInfo {
	
	public String label	; 
	public String packageName	; 
	public Drawable icon		; 
	public String size			; 
	public String versionCode	; 
	public String versionName	; 
	public String dataDir		;
}
