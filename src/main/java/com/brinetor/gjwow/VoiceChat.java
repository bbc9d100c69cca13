/*
 * Holds one shared VoiceChat object and app-wide static state for voice chat: init stores the
 * Context and derives the external files directory that audio paths are built under. Static
 * methods cover login, playback, upload, recognition and text messages, while the native methods
 * are the declared callbacks into native code for their results. Audio file names come from an MD5
 * hex digest of the URL, built by getNewFileNameByUrl and bytesToHexString. init must run before
 * playAudio, or rootPath is still empty and the path comes out relative.
 */
package com.brinetor.gjwow;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class VoiceChat {

	private static final String TAG = "VoiceChat";
	
	/**
	 * Created lazily on the first getInstance call and reused after that.
	 */
	private static VoiceChat mInstance = null;
	
	private static Context mContext = null;
	
	private static boolean isRecognition = false;
	
	private static final String appid = "500038";
	
	private static final boolean isTest  = false;
	
	/**
	 * Ends with a slash so that subfolder names can be appended directly.
	 */
	private static String rootPath = "";
	
	private VoiceChat(){}

	public static VoiceChat getInstance (){
		if( mInstance == null )
			mInstance = new VoiceChat();
		return mInstance;
	}
	
    public void init(Context context) {
    	mContext = context;
        // For example, package a.b gives <external storage>/Android/data/a.b/files/.
        rootPath = Environment.getExternalStorageDirectory() + "/Android/data/" + mContext.getPackageName() + "/files/";
    }

    public static void login(String param){
    	Log.v("", "VoiceChatManager-login java:" + param );
    }
    
    public static void logout(String param){
    	
    }
    
    /**
     * 根据url计算本地amr文件路径
     * @param url
     */
    public static void playAudio(String url){
		// A URL whose digest is the 32 hex characters H gives rootPath + "audio/H.amr".
		String filePath = rootPath + "audio" + File.separator + getNewFileNameByUrl(url) + ".amr";
    }
    
    public static void stopAudio(){
    	
    }
    
    public static void uploadVoiceMessage(String filePath, int duration, String userdata){
    }
    
    public static void startVoiceRecognition(String userdata){
    	Log.v("", "VoiceChatManager-login java startVoiceRecognition:" );
    }
    
    public static void stopVoiceRecognition(){
    }

    public static void speakFinish(){
    }
    
    public static void sendTextMessage(String voiceId, String msg){
    }
    
    public static void setSupportVoiceAndTxt( boolean sup ){
    	
    }

	public static native void nativeNotifyLoginResult( int id, String params, Long type);
	
	public static native void nativeNotifyLogoutResult( int id, String addr );
	
	public static native void nativeNotifyVoiceMessage( String msg, String targetid, long channelType, String url, String strParam );
	
	public static native void nativeNotifyReceiveTextMessage( String msg, String targetid, String strParam );
	
	public static native void nativeNotifyUploadVoiceMessage( int id , String urlTail, long rowids, String strParam );
	
	public static native void nativeNotifySendTextMessage( int id, String strParam );
	public static native void nativeNotifyUploadBdVoiceMessage( int id , String urlTail, String voiceJson, int lastTime, String voiceFile, String bdvoiceId, String strParam );
	
	public static native void nativeNotifyBdMineTxtMsg(String str);
	
    /**
     * 根据url获得新的名字
     * 
     * @param url
     */
    public static String getNewFileNameByUrl(String url) {
        String newName = "";
        // A null or empty URL skips hashing and returns the empty string.
        if (url != null && url.length() != 0) {
            MessageDigest mDigest;
			try {
				mDigest = MessageDigest.getInstance("MD5");
				// getBytes uses the platform default charset, so non-ASCII URLs hash by that
				// encoding.
				mDigest.update(url.getBytes());
	            newName = bytesToHexString(mDigest.digest());
			} catch (NoSuchAlgorithmException e) {
				// Falls back to the decimal String.hashCode, which can be negative, for example
				// "-123", so names then differ in length and form from the hex digest.
				newName = String.valueOf(url.hashCode());
			}    
        }
        return newName;
    }
    
    private static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < src.length; i++) {
            // Masking turns a signed byte such as -1 into 255, so toHexString gives "ff" rather
            // than "ffffffff".
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            // Pads single digits, for example 10 becomes "a" and then "0a", so every byte gives
            // exactly two characters and MD5's 16 bytes give 32.
            if (hv.length() == 1) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }
    
    /**
     * Returns true when there is nothing to delete (a null or empty path, or no file there),
     * returns the result of delete for a regular file, and returns false for a directory.
     */
    private static boolean deleteDownloadFile(String fileUrl) {
        boolean deleted = false;
        if (fileUrl != null && fileUrl.length() > 0) {
            File file = new File(fileUrl);
            if (!file.exists()) {
                deleted = true;
            } else if (file.isFile()) {
                deleted = file.delete();
            }
        } else {
            deleted = true;
        }
        return deleted;
    }
}
