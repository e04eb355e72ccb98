/*
 * Shared static values: the API endpoint, request codes for image picking, capture and cropping,
 * JSON and preference keys, HTTP header strings, message text and a developer-mode flag.
 */
package com.brivatix.landrecord.utils;

public class Constant {
    public final static String BASE_URL = "http://www.landportal.example/admin-panel/includes/api/api-data.php";
    /**
     * The four request codes are distinct (1 to 4), so a result handler can tell which request
     * finished.
     */
    public static final int REQUEST_CODE_GALLERY = 1;
    public static final int REQUEST_CODE_TAKE_PICTURE = 2;
    public static final int REQUEST_CODE_CROP_IMAGE = 3;
    public static final int REQUEST_CODE_CROP_IMAGE1 = 4;
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

    public final static String RESPONSE_CODE="responseCode";
    public final static String RESPONSE_MESSAGE="responseMessage";
    /**
     * PREF_STAFF_USERID uses the same key, so both names read and write one preference entry.
     */
    public final static String PREF_USERID="USER_ID";
    public final static String PREF_USERNAME="fullname";
    public final static String PREF_STAFF_USERID="USER_ID";
    public final static String PREF_USER_IMAGE="image";
    public final static String FALSE="false";
    public final static String TXT_BLANK="";
    /**
     * JSON keys are case-sensitive, so these all-lowercase keys differ from RESPONSE_CODE and
     * RESPONSE_MESSAGE.
     */
    public final static String RESPONSEMESSAGE= "responsemessage";
    public final static String RESPONSECODE= "responsecode";
    //JSON Constant
    public static String USER_PHOTO_TYPE = "photoType";
    /**
     * From USER_PHOTO_TYPE on, fields are static but not final, so any assignment changes them for
     * every reader.
     */
    public static String USER_PHOTO_ID = "photoID";
    public static String MY_USER_ID = "myUserID";

    public  static  String TECHNICAL_PROBLEM_ALERT = "Sorry, We are currently experiencing some technical difficulties. Please email at support@helpdesk.example";
    public   static String UTF_8 = "UTF-8";
    public   static String SERVER_RESPONSE_SUCCESS_CODE = "200";
    public   static String CONTENT_TYPE="Content-type";
    public   static String APPLICATION_JSON = "application/json";
    public   static String ACCESS="Access";

    public static class Config {

        public final static boolean DEVELOPER_MODE = false;
    }
}
