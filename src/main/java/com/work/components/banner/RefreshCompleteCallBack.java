/*
 * Events from banner page holders: last page bound, a page bound, a page clicked.
 */
package com.work.components.banner;

import android.view.View;

public interface RefreshCompleteCallBack {

    void refreshComplete();

    void refreshIndex(View v, int index, Object object);

    void onClick(View v, Object object, int index);

}
