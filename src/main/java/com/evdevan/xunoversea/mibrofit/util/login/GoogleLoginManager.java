package com.evdevan.xunoversea.mibrofit.util.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.evdevan.module.account.model.LoginUserModel;

public  class GoogleLoginManager {


    /**
     * Opens the Google sign-in screen. The result comes back to the activity under requestCode and
     * should then be passed to onActivityResult here.
     */
    public static void initGoogle(Activity activity,int requestCode){
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        activity.startActivityForResult(signInIntent, requestCode);
    }

    /**
     * Pass the data Intent from the activity result. Success and failure both go to the listener,
     * so it must not be null.
     */
    public static void onActivityResult(Intent data,OnLoginSuccessListener listener) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        handleSignInResult(task,listener);
    }

    private static void handleSignInResult(Task<GoogleSignInAccount> completedTask,OnLoginSuccessListener listener) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled, and that case
            // goes to onGoogleLoginFail.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            // Signed in successfully, show authenticated UI.
            listener.onGoogleLoginSuccess(account.getIdToken());
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            listener.onGoogleLoginFail(e.getMessage());
        }
    }


    /**
     * The context must be an Activity because the completion listener is bound to it.
     * onSignOutSuccess runs on completion whether the task succeeded or not.
     */
    public static void GoogleSingOut(Context context, String authCode,OnGoogleSignOutListener listener){

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(authCode)
                .requestEmail()
                .build();
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(context, gso);
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(((Activity)context), new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        listener.onSignOutSuccess();
                    }
                });
    }




    /** The shared instance, called as GoogleLoginManager.Companion.getInstance() by the account screen. */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private static final GoogleLoginManager INSTANCE = new GoogleLoginManager();

        public GoogleLoginManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Signs in with the Google account already signed in on this device, with no result screen to
     * route back: the account's id, name, photo and email go to onGoogleLoginSuccess, and any
     * failure (no account, no Play services) to onGoogleLoginFail.
     */
    public void googleLogin(Activity activity, OnGoogleLoginListener listener) {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        GoogleSignIn.getClient(activity, gso).silentSignIn()
                .addOnCompleteListener(activity, new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(Task<GoogleSignInAccount> task) {
                        try {
                            GoogleSignInAccount account = task.getResult(ApiException.class);
                            listener.onGoogleLoginSuccess(new LoginUserModel(account.getId(), account.getDisplayName(),
                                    account.getPhotoUrl() == null ? null : account.getPhotoUrl().toString(), account.getEmail()));
                        } catch (Exception e) {
                            listener.onGoogleLoginFail(e.getMessage());
                        }
                    }
                });
    }

    public interface OnGoogleLoginListener {
        void onGoogleLoginSuccess(LoginUserModel loginUserModel);

        void onGoogleLoginFail(String errorMsg);
    }

    public interface OnGoogleSignOutListener{
        void onSignOutSuccess();
    }

    /**
     * Gets the ID token on success, or the ApiException message on failure.
     */
    public interface OnLoginSuccessListener{
        void onGoogleLoginSuccess(String idToken);

        void onGoogleLoginFail(String message);
    }

}
