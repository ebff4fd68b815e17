/*
 * Click handler that opens BizListActivity for a category URL, passed under the "url" extra, and
 * then plays a push-right slide transition.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import easy.co.il.easy3.screens.bizlist.ui.BizListActivity;

public class BreadCrumbsClickListener implements View.OnClickListener {
    private Activity act;
    private String catUrl = "";

    public BreadCrumbsClickListener(String catUrl, Activity act) {
        this.act = act;
        this.catUrl = catUrl;
    }

    @Override
    public void onClick(View v) {
        Bundle extras = new Bundle();
        extras.putString("url", catUrl);

        Intent intent = new Intent(v.getContext(), BizListActivity.class);
        intent.putExtras(extras);

        act.startActivityForResult(intent, 0);
        // overridePendingTransition must run right after the activity is started to replace that
        // transition's animation.
        StartAnim();
    }

    public void StartAnim() {
        act.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
