/*
 * Callbacks through which a business-edit list fragment drives its host: fragment switching, list
 * refresh, map location picks and submission.
 */
package easy.co.il.easy3;

import android.content.Intent;

public interface On_Fragment_BizEditList_Click {
    void showFragment(String fragmentTag);
    void refershListFragMent();
    void openChangeLocationOnMap(String locationType);
    void saveLatLng(int mapRequestId, Intent mapIntentData, int address);
    void submitBizEdit();
}
