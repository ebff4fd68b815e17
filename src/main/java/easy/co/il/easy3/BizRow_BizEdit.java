/*
 * Supplies a list row whose view is a newly inflated copy of the belrodor_edit layout on every
 * call, with nothing cached between calls.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BizRow_BizEdit extends BizListRow {

    
    public BizRow_BizEdit() {
        super("");

    }
    
    @Override
    public synchronized
    View getView(LayoutInflater inflater, ViewGroup parent, Activity parentActivity, int position)
    {
    
        // With a null root the attachToRoot flag is ignored, so the layout's own root comes back
        // unattached and its XML layout params are not applied.
        return inflater.inflate(R.layout.belrodor_edit, null, true);
        
    }
    

}
