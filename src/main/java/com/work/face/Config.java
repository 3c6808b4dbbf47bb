package com.work.face;

/**
 * Licence settings of the face SDK, handed to FaceServiceManager.init by the certification
 * screens. The values are the ones issued with the app's face SDK licence.
 */
public class Config {
    public static String licenseID = "YOUR_FACE_LICENSE_ID";
    public static String licenseFileName = "idl-license.face-android";
    public static String keyName = "YOUR_FACE_KEY_NAME";
}
