package easy.co.il.easy3;

import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Handles token refreshes by notifying the server, but only when a user uid is present.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";




    @Override
    public void onTokenRefresh() {
        Trace.i(TAG,"onTokenRefresh");

        //if user is connected send updated tocken to Ezy3 server
        sendRegistrationToServer();
    }

    private void sendRegistrationToServer() {
        try {
            //if user is connected send updated tocken to Ezy3 server
            String userUid  = EasyLoginManager.getInstance().getUserUId(getApplicationContext());
            // An empty uid skips the request.
            if(!"".equals(userUid))
            {
                String url = AppTools.generateFirebasetokenRefreshedUrl(getApplicationContext());
                AppTools.httpGetString(url);

            }
        }
        catch (Exception e)
        {
            // Failures are only logged, so the refresh callback never throws.
            Trace.e(TAG,"sendRegistrationToServer error:" + e.getMessage());
        }
    }


}
