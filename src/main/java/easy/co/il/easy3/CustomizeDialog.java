/*
 * Alert dialog builder for a connectivity error that cannot be cancelled with back; the user
 * either reloads the current screen or leaves it.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

public class CustomizeDialog extends AlertDialog.Builder {
    Activity ParentActivity;

    public CustomizeDialog(Context context) {
        super(context);
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        ParentActivity = (Activity) context;
        setMessage("שגיאת קישוריות");
        setTitle("bizfinder.example");

        setCancelable(false);
        setPositiveButton("רענן דף", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Intent intent = ParentActivity.getIntent();
                // Relaunches the same intent before finishing, so the screen is recreated as a new
                // instance.
                ParentActivity.startActivityForResult(intent, 0);
                ParentActivity.finish();
                dialog.dismiss();
            }
        });

        setNegativeButton("חזור", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // Closes the screen without reloading it.
                ParentActivity.finish();
                dialog.dismiss();
            }
        });

    }

}
