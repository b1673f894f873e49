/*
 * Connects the game to Facebook login, link sharing and a friends-score server. A lazily created
 * singleton holds the login request code, the friend list and the fetched scores. Login and logout
 * go through the Facebook LoginManager, and the stored access token is kept in GameState. Score
 * fetching runs in a fixed order: fetchTimestamp gets a server timestamp over HTTPS and hashes it
 * into a key, then fetchFriendScores posts the friend ids from buildFriendIds to a URL containing
 * that key and matches the returned ids against gameFriends. User feedback is posted to the main
 * activity's UI thread through small task objects that receive this helper.
 */
package com.velteno.bopit.andorid.gplay1.facebook;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.ParseException;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.achievements.Achievement;
import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.HashUtil;
import com.velteno.bopit.andorid.gplay1.util.Interactive;
import com.velteno.bopit.andorid.gplay1.util.Logger;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.FacebookSdk;
import com.facebook.FacebookCallback;
import com.facebook.HttpMethod;
import com.facebook.share.model.ShareLinkContent;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class FacebookHelper extends Achievement implements Interactive {
	/**
	 * Single shared instance, created on the first getInstance call.
	 */
	private static FacebookHelper instance = null;

	private final String logTag = "facebook";

	/**
	 * Last hashed key built by fetchTimestamp. It is kept across calls, so a failed fetch returns
	 * the previous key, or null before any fetch has succeeded.
	 */
	private String timestampKey;

	/**
	 * Request code from the latest login or logout call; onLoginResult passes it back to login
	 * when it has to start login again.
	 */
	int loginRequestCode;

	ProgressDialog progressDialog;

	boolean loggingOut = false;
	
	/**
	 * Friends who play the game. It must be non-null before buildFriendIds or fetchFriendScores
	 * run, because both read its size.
	 */
	List<FriendInfo> gameFriends;
	
	/**
	 * Rebuilt on each fetchFriendScores call. Each map holds id (the row index), score, fb_id and,
	 * when a matching friend is found, name.
	 */
	List<Map> friendScores;
	
	List friendIdParams = null;
	
	List fetchedScores;
	
	/**
	 * While true, requestFriends does nothing.
	 */
	public boolean sharingEnabled = false;
	
	boolean scoreUpdating = false;
	
	FacebookCallback shareCallback = new ShareCallback(this);

	/**
	 * Registers an "https" scheme on serverPort that uses TlsSocketFactory over a newly
	 * initialised empty key store. Connection and read timeouts are both 10 seconds. Returns null
	 * when one of the four caught security exceptions occurs.
	 */
	private HttpClient createHttpClient(int serverPort) {
		try {
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// load(null, null) initialises an empty store; a KeyStore cannot be used before it is
			// loaded.
			trustStore.load(null, null);

			TlsSocketFactory factory = new TlsSocketFactory(trustStore);
			Scheme sch = new Scheme("https", factory, serverPort);
			BasicHttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, 10*1000);
			HttpConnectionParams.setSoTimeout(params, 10*1000);

			HttpClient httpclient = new DefaultHttpClient(params);
			httpclient.getConnectionManager().getSchemeRegistry().register(sch);

			return httpclient;
		} catch (KeyManagementException e) {
			e.printStackTrace();
		} catch (UnrecoverableKeyException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (KeyStoreException e) {
			e.printStackTrace();
		} catch (Exception e) {
			// Any other failure (e.g. loading the key store) reaches the caller unchanged
			throw sneakyThrow(e);
		}
		return null;
	}
	
	/**
	 * Returns the body only for status 200. Any other status, or an I/O failure, yields null, and
	 * fetchTimestamp treats null as a network error.
	 */
	String httpGet(String url) {
		HttpClient httpClient = createHttpClient(443);
		String responseText = null;

		HttpGet httpGet = new HttpGet(url);

		try {

			HttpResponse response = httpClient.execute(httpGet);
			int statusCode = response.getStatusLine().getStatusCode();

			if (statusCode == 200) {

				responseText = EntityUtils.toString(response.getEntity());

			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return responseText;
	}

	/**
	 * Sends params form-encoded as UTF-8 and returns the body. Any status other than 200 becomes
	 * an Exception carrying the code, so callers see failures as exceptions rather than as null.
	 */
	private String postRequest(List params, String url) throws Exception {
		HttpPost post = new HttpPost(url);
		post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

		HttpResponse response = createHttpClient(443).execute(post);
		int statusCode = response.getStatusLine().getStatusCode();
		if (statusCode != 200) {
			throw new Exception("StatusCode is " + statusCode);
		}

		return EntityUtils.toString(response.getEntity());
	}

	/**
	 * Needs a key from fetchTimestamp; without one it returns an empty list. The request goes to
	 * apiUrl() + key + "/friends", for example ".../bopit_fb/api/<hash>/friends". Any exception is
	 * printed, and the rows parsed before it are still returned.
	 */
	List fetchFriendScores(List params) {
		friendScores = new ArrayList();
		String key = fetchTimestamp();
		
		if (key != null) {
			
			try {
			    Logger.debug(logTag, "request friends");
				String jsonString = postRequest(params, apiUrl() + key + "/friends");
				Logger.debug(logTag, "jsonString==" + jsonString);
				if (jsonString != null) {
					JSONObject jsonObj = new JSONObject(jsonString);
					// A false status leaves the list empty and shows no error.
					boolean status = jsonObj.getBoolean("status");
					if (status) {
						// The "result" value arrives as a string holding a JSON array, so it is
						// parsed a second time.
						JSONArray result = new JSONArray(jsonObj.getString("result"));

						int resultSize = result.length();
						for (int i = 0; i < resultSize; i++) {
							JSONObject scoreJsonObject = result.getJSONObject(i);
							Map scoreData = new HashMap();
							// id is the row's position in the server's order, for example 0 for
							// the first entry.
							scoreData.put("id", i);

							String score = scoreJsonObject.getString("score");
							scoreData.put("score", score);

							String fb_id = scoreJsonObject.getString("fb_id");
							scoreData.put("fb_id", fb_id);
							int gameFriendSize = gameFriends.size();
							// Linear search by Facebook id. Setting j to the size ends the loop
							// after the first match; with no match, the map gets no name key.
							for(int j = 0; j< gameFriendSize; j++){
								if(gameFriends.get(j).friendId.equals(fb_id)) {
									scoreData.put("name", gameFriends.get(j).friendName);
									j = gameFriendSize;
								}
							}
							friendScores.add(scoreData);
							// The current player's own row also updates the saved score in
							// GameState. A non-numeric score throws here and ends the loop through
							// the catch below.
							if (getUserId().equals(fb_id)) {
								GameState.getInstance().putInt("score",
										Integer.parseInt(score));
							}
						}
					}
				} else {
					showNetworkError();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return friendScores;
	}

	public FacebookHelper() {
		super();

	}

	/**
	 * Posts the task to the UI thread; MainActivity.appContext must be an Activity or the cast
	 * throws.
	 */
	final void showLoading() {
		((Activity) MainActivity.appContext).runOnUiThread(new LoginTask(this));
	}

	/**
	 * Shows nothing when show is false. A null error shows the generic failure text.
	 */
	void showShareResult(boolean show, String error) {
		if (show) {
			if (error == null)
				Toast.makeText(MainActivity.appContext, "Share fail. Please try again later.", Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(MainActivity.appContext, error, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * result is not read. Toast.show needs a thread with a Looper, so call this from the UI
	 * thread.
	 */
	void showShareSuccess(boolean result) {
		Toast.makeText(MainActivity.appContext, "Share succeeded", Toast.LENGTH_SHORT).show();
	}

	private void showNetworkError() {
		((Activity) MainActivity.appContext).runOnUiThread(new NetworkErrorTask(this));
	}

	void showProgress(boolean show) {
		 ((Activity)MainActivity.appContext).runOnUiThread(new ProgressTask(this, show));
	}
	
	/**
	 * Posts a LogoutTask on the UI thread; logout calls this.
	 */
	private void hideProgress() {

		 ((Activity)MainActivity.appContext).runOnUiThread(new LogoutTask(this));

	}

	/**
	 * An empty stored id is returned as null, so callers can test it with == null.
	 */
	final String getUserId() {
		String userId = GameState.getInstance().getString("userid", "");
		if (userId.equals(""))
			userId = null;
		return userId;
	}

	/**
	 * Uses the same empty-to-null rule, but reads through getSavedString.
	 */
	final String getUsername() {
		String username = GameState.getInstance().getSavedString("username", "");
		if (username.equals(""))
			username = null;
		return username;
	}

	/**
	 * Joins the friend ids with commas into one "friendsIds" form field. For example, ids 11, 22
	 * and 33 give "11,22,33"; an empty friend list gives an empty value.
	 */
	final List buildFriendIds() {
		List params = new ArrayList();
		String id = "";
		int gameFriendSize = gameFriends.size();
		for(int i=0; i<gameFriendSize; i++) {
			id += gameFriends.get(i).friendId;
			if(i<(gameFriendSize-1)) {
				id += ",";
			}
		}
		Logger.debug(logTag, "id====" + id);
		params.add(new BasicNameValuePair("friendsIds", id));
		return params;
	}

	// A setting may point the game at another score server (e.g. a local one); this URL stays the default.
	static String apiUrl() {
		return System.getProperty("scores.server.url", "https://scores.example") + "/bopit_fb/api/";
	}

	/**
	 * Expects a JSON reply of the form {status, result:{timestamp}}. It appends a fixed suffix to
	 * the timestamp and hashes the result with HashUtil; fetchFriendScores uses that hash as a
	 * path segment in its URL. A null reply shows a network error and leaves the key unchanged.
	 */
	final String fetchTimestamp() {
		try {
			String timestampUrl = apiUrl() + "getTimestamp";

			String jsonString = httpGet(timestampUrl);
			Logger.debug(logTag, "timestampUrl==" + jsonString);

			if (jsonString != null) {
				JSONObject jsonObj = new JSONObject(jsonString);
				boolean status = jsonObj.getBoolean("status");
				if (status) {
					JSONObject jsonResult = jsonObj.getJSONObject("result");
					long timestamp = jsonResult.getLong("timestamp");
					timestampKey = timestamp + "YOUR_API_SALT";
					timestampKey = HashUtil.hash(timestampKey);
				}
			} else {
				showNetworkError();
			}

		} catch (ParseException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return timestampKey;
	}

	/**
	 * Starts an asynchronous Graph API GET of /<userId>/friends with the current token, and
	 * FriendsCallback handles the reply. It is skipped when sharingEnabled is true.
	 */
	private void requestFriends() {
		if(!sharingEnabled) {
			AccessToken accessToken = AccessToken.getCurrentAccessToken();
			Log.d(logTag, "accessToken=" + accessToken);
			String id = "/" + getUserId() + "/friends";
			new GraphRequest(accessToken, id, null, HttpMethod.GET, new FriendsCallback(this)).executeAsync();
		}
	}

	/**
	 * Maps each known achievement constant to a slug and appends the slug to a fixed achievements
	 * URL. For example, ACHIEVEMENT_YEAH gives ".../achievements/yeah".
	 */
	String achievementUrl(String achievement) {
		String name = null;
		Logger.debug(logTag, "achieve===" + achievement);
		if (achievement.equals(ACHIEVEMENT_SPIN_TO_WIN)) {
			name = "spin_to_win";
		} else if (achievement.equals(ACHIEVEMENT_BOIIINNG)) {
			name = "boiiinng";
		} else if (achievement.equals(ACHIEVEMENT_YEAH)) {
			name = "yeah";
		} else if (achievement.equals(ACHIEVEMENT_HA_HONK)) {
			name = "ha-honk";
		} else if (achievement.equals(ACHIEVEMENT_REVVED_UP)) {
			name = "revved_up";
		} else if (achievement.equals(ACHIEVEMENT_ARRIBA)) {
			name = "arriba";
		} else if (achievement.equals(ACHIEVEMENT_HAMMA_TIME)) {
			name = "hamma_time";
		} else if (achievement.equals(ACHIEVEMENT_WHATA_RUSH)) {
			name = "whata_rush";
		} else if (achievement.equals(ACHIEVEMENT_YOWCH)) {
			name = "yowch";
		} else if (achievement.equals(ACHIEVEMENT_GOT_50)) {
			name = "got_50";
		} else if (achievement.equals(ACHIEVEMENT_GOT_100)) {
			name = "got_100";
		} else if (achievement.equals(ACHIEVEMENT_GOT_200)) {
			name = "got_200";
		} else if (achievement.equals(ACHIEVEMENT_X_MOVIN)) {
			name = "x-movin";
		} else if (achievement.equals(ACHIEVEMENT_X_MOVE_MAESTRO)) {
			name = "x-move_maestro";
		} else if (achievement.equals(ACHIEVEMENT_X_MOVE_MASTER)) {
			name = "x-move_master";
		} else if (achievement.equals(ACHIEVEMENT_X_MOVE_MANIAC)) {
			name = "x-move_maniac";
		} else if (achievement.equals(ACHIEVEMENT_CANT_STOP_THE_BOP)) {
			name = "cant_stop_the_bop";
		} else if (achievement.equals(ACHIEVEMENT_TWISTERIFFIC)) {
			name = "twisteriffic";
		} else if (achievement.equals(ACHIEVEMENT_PULL_POWER)) {
			name = "pull_power";
		} else if (achievement.equals(ACHIEVEMENT_SPIN_O_MATIC)) {
			name = "spin-o-matic";
		} else if (achievement.equals(ACHIEVEMENT_FLICKSTER)) {
			name = "flickster";
		} else if (achievement.equals(ACHIEVEMENT_SHOUT_IT_OUT)) {
			name = "shout_it_out";
		} else if (achievement.equals(ACHIEVEMENT_MORE_SQUEEZE_PLEASE)) {
			name = "more_squeeze_please";
		} else if (achievement.equals(ACHIEVEMENT_CRANK_IT_UP)) {
			name = "crank_it_up";
		} else if (achievement.equals(ACHIEVEMENT_CANT_FAKE_THE_SHAKE)) {
			name = "cant_fake_the_shake";
		} else if (achievement.equals(ACHIEVEMENT_NAILIN_IT)) {
			name = "nailin_tt";
		} else if (achievement.equals(ACHIEVEMENT_BIG_BAD_BRUSHER)) {
			name = "big_bad_brusher";
		} else if (achievement.equals(ACHIEVEMENT_POKEY_PERFECTION)) {
			name = "pokey_perfection";
		} else if (achievement.equals(ACHIEVEMENT_5K_AND_FEELIN_GOOD)) {
			name = "5k_and_feelin_good";
		} else if (achievement.equals(ACHIEVEMENT_WERE_ALL_PROUD_OF_YOU)) {
			name = "were_all_proud_of_you";
		} else if (achievement.equals(ACHIEVEMENT_25000_BIG_ONES)) {
			name = "25000_big_ones";
		} else if (achievement.equals(ACHIEVEMENT_BLITZ_LIGHTNING)) {
			name = "blitz_lightning";
		} else if (achievement.equals(ACHIEVEMENT_BONZAI_BLITZER)) {
			name = "bonzai_blitzer";
		} else if (achievement.equals(ACHIEVEMENT_BLITZED_IT_GOOD)) {
			name = "blitzed_it_good";
		}
		return "https://scores.example/bopit_fb/achievements/" + name;
	}

	public static FacebookHelper getInstance() {
		if (instance == null) {
			instance = new FacebookHelper();
		}
		return instance;
	}
	

	private void refreshToken() {
		// Update your access token stored in Game State Helper
        String accessToken = GameState.getInstance().getAccessToken();
        if (accessToken != null) {
        	FacebookSdk.a(accessToken);
        }
	}
	
	/**
	 * refreshToken runs first. Logged in then means AccessToken.getCurrentAccessToken() is
	 * non-null.
	 */
	public boolean isLoggedIn() {
		refreshToken();
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		return (accessToken != null);
	}

	/**
	 * Acts only when logged in. After the SDK logout it sets loggingOut, posts the LogoutTask,
	 * clears the stored token and sets its expiry to 0.
	 */
	public void logout(int requestCode) {
		if(isLoggedIn()){
			loginRequestCode = requestCode;
			com.facebook.login.LoginManager.getInstance().logOut();
			loggingOut = true;
			this.hideProgress();
			GameState.getInstance().setAccessToken(null);
			GameState.getInstance().setAccessTokenExpires(0L);
		}
	}
	
	/**
	 * Acts only when not logged in. It starts web-only login asking for publish_actions, then
	 * registers LoginCallback on MainActivity.callbackManager to receive the result.
	 */
	public void login(int requestCode) {
		if(!isLoggedIn()){
			loginRequestCode = requestCode;
			com.facebook.login.LoginManager loginManager = com.facebook.login.LoginManager.getInstance();
			loginManager.setLoginBehavior(com.facebook.login.LoginBehavior.WEB_ONLY);
			loginManager.logInWithPublishPermissions(MainActivity.getInstance(), Arrays.asList("publish_actions"));
			loginManager.registerCallback(MainActivity.callbackManager, new LoginCallback(this));
		}
	}

	/**
	 * Only result 3 is handled. It shows progress, then restarts login with the saved request code
	 * if the user id is missing or there is no token; otherwise it requests the friend list.
	 */
	public void onLoginResult(int result) {
		if (result == 3) {
			showProgress(true);
			if (getUserId() == null || (!isLoggedIn())) {
				Logger.debug(logTag, "get user info");
				login(loginRequestCode);
			} else {
				Logger.debug(logTag, "get friend list");
				requestFriends();
			}
		}
	}

	public void shareLink(String title, String description){

		com.facebook.share.widget.ShareDialog shareDialog = new com.facebook.share.widget.ShareDialog(MainActivity.getInstance());
		shareDialog.registerCallback(MainActivity.callbackManager,shareCallback);
        ShareLinkContent content = new ShareLinkContent.Builder()
				.setContentTitle(title)
				.setContentDescription("Get It On Google Play?")
				.setImageUrl(Uri.parse("http://scores.example/bopit/75x75BopItFBIcon.png"))
				.setContentUrl(Uri.parse("http://play.google.com/store/apps/details?id=com.velteno.bopit.andorid.gplay1"))
			    .build();
		// If the dialog cannot show in FEED mode, the generic share failure toast appears instead.
		if(shareDialog.canShow(content, com.facebook.share.widget.ShareDialog.Mode.FEED)){
			shareDialog.show(content, com.facebook.share.widget.ShareDialog.Mode.FEED);
		}else {
			showShareResult(true, null);
		}
	}

	public void showError(String message) {
		((Activity) MainActivity.appContext).runOnUiThread(new ShareScoreTask(this, message));
	}

	public void showMessage(String message) {

		((Activity) MainActivity.appContext).runOnUiThread(new AchievementTask(this, message));
	}

	public void startShareThread(String score, String scoreUrl) {
		new Thread(new ScoreUpdateTask(this, score)).start();
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site, so the compiler asks for no throws
		// clause, and the erased cast lets the original exception pass through. The
		// RuntimeException return type only lets callers write throw sneakyThrow(e); the method
		// never returns.
		throw (T) thrown;
	}
	
}
