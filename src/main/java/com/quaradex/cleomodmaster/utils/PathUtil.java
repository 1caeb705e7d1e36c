/*
 * Turns an English asset path into a localized one by swapping the "/en/" segment for ru, pt, in
 * or es; any other language leaves the path as it is.
 */
package com.quaradex.cleomodmaster.utils;

public class PathUtil {

    public final static String TAG = PathUtil.class.getSimpleName();

    public static String getTranslatePath(String srcPath, String language) {

        String newPath = srcPath;
        try {
            // Every "/en/" is replaced, e.g. "data/en/cars.json" with "pt" becomes
            // "data/pt/cars.json". A null language makes the switch throw, which is caught, and
            // the source path is returned.
            switch (language) {
                case "ru":
                    newPath = srcPath.replace("/en/", "/ru/");
                    break;
                case "pt":
                    newPath = srcPath.replace("/en/", "/pt/");
                    break;
                case "in":
                    newPath = srcPath.replace("/en/", "/in/");
                    break;
                case "es":
                    newPath = srcPath.replace("/en/", "/es/");
                    break;
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return newPath;
    }

}
