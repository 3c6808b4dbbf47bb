/*
 * Lets PanelManage read a screen's ID and its Activity.
 */
package com.work.panel;

import android.app.Activity;

public  interface Panel 
{
	public  int getPanelID();
	public  Activity getActivity();
}
