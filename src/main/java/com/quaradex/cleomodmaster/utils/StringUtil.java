/*
 * Provides static string helpers and a set of getters that return fixed text records. The helpers
 * split text on commas or slashes, format a byte count with a binary unit, put a scheme in front
 * of a bare URL and join character sequences with a separator. getTOP_FILE and getEND_FILE each
 * return a one-element array that holds a whole multi-line, tab-separated text block. Every other
 * getter returns one record as an array of string fields, and the meaning of each field depends
 * only on its position. No state is shared, and each call builds a new array, so a caller can
 * change a result without affecting later calls.
 */
package com.quaradex.cleomodmaster.utils;

import java.text.DecimalFormat;

/**
 * All members are static and the class has no fields, so nothing needs to be called first and no
 * instance is required.
 */
public class StringUtil {
    /**
     * The regex removes the comma and any whitespace after it, but not whitespace before it: "a,
     * b,c" gives ["a","b","c"], while "a ,b" gives ["a ","b"]. String.split drops trailing empty
     * strings, so "a,b," gives two elements. A null argument throws NullPointerException.
     */
    public static String[] splitStringComma(String s){
        return s.split(",\\s*");
    }
    /**
     * A leading slash produces an empty first element: "/a/b" gives ["","a","b"]. Trailing empty
     * strings are dropped, so "a/b/" gives ["a","b"].
     */
    public static String[] splitStringSlash(String s){
        return s.split("/");
    }

    /**
     * Picks the unit by taking the floor of log base 1024 of the size, then divides by 1024 to
     * that power. For 1536, log10(1536)/log10(1024) is about 1.06, which becomes 1, and 1536/1024
     * = 1.5 gives "1.5 KB". For 1023 the group is 0, which gives "1,023 B". Zero or negative input
     * returns a bare "0" with no unit.
     */
    public static String getFileSize(long size) {
        if (size <= 0) return "0";

        String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
        // The cast truncates toward zero. Size is at least 1 here, so the log ratio is never
        // negative and the truncation works as a floor.
        int digitGroups = (int) (Math.log10(size)/Math.log10(1024));

        // The pattern "#,##0.#" adds grouping separators and shows at most one fractional digit,
        // dropping it when it is zero: 1048576 gives "1 MB". The grouping and decimal symbols
        // follow the default locale.
        return new DecimalFormat("#,##0.#").format(size/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    public static String onVerificationUrl(String url){
        if (!url.contains("http://") && !url.contains("https://")) {
            url = "http://" + url;
        }
        return url;
    }

    /**
     * Joins the sequences with the separator between neighbours only, with nothing before or
     * after: {"a","b","c"} with ", " gives "a, b, c". An empty array gives "". The separator is
     * checked before the array is read, so a null separator throws even when the array is empty. A
     * null array throws when its length is read.
     */
    public static String append(CharSequence separator, CharSequence[] charSequences)
    {
        if (separator == null)
            throw new NullPointerException("separator");
        StringBuilder builder = new StringBuilder();
        // The first element is appended alone so that each loop pass can put the separator in
        // front of the next element, which keeps a separator from being added at the end.
        if (charSequences.length > 0)
        {
            builder.append(charSequences[0]);
            for (int i = 1; i < charSequences.length; i++)
            {
                // StringBuilder.append with a null CharSequence appends the text "null", so null
                // elements do not throw.
                builder.append(separator).append(charSequences[i]);
            }
        }
        return builder.toString();
    }
    /**
     * The single string holds 17 newline-separated rows, and the last row has no trailing newline.
     * Each row starts with a marker character and a space, and its fields are separated by runs of
     * tabs. Two numeric fields are separated by two spaces instead of a tab, so splitting on tabs
     * alone keeps them in one field.
     */
    public static String[] getTOP_FILE(){
        return new String[]{"Ј UNARMED\t\tMELEE\t10.0  1.76\t-1\t-1\t\t0\t\tUNARMED\t\t4\t\t\t1\t\tnull\n" +
                "Ј BRASSKNUCKLE\tMELEE\t10.0  1.76\t331\t-1\t\t0\t\tUNARMED\t\t4\t\t\t1\t\tnull\n" +
                "Ј GOLFCLUB\t\tMELEE\t10.0  1.76\t333\t-1\t\t1\t\tBBALLBAT\t1\t\t\t1\t\tnull\n" +
                "Ј NIGHTSTICK\tMELEE\t10.0  1.76\t334\t-1\t\t1\t\tBBALLBAT\t1\t\t\t1\t\tnull\n" +
                "Ј KNIFE\t\t\tMELEE\t10.0  1.76\t335\t-1\t\t1\t\tKNIFE\t\t1\t\t\t1\t\tstealth_kn\n" +
                "Ј BASEBALLBAT\tMELEE\t10.0  1.76\t336\t-1\t\t1\t\tBBALLBAT\t1\t\t\t1\t\tnull\n" +
                "Ј SHOVEL\t\tMELEE\t10.0  1.6\t337\t-1\t\t1\t\tBBALLBAT\t1\t\t\t1\t\tnull\n" +
                "Ј POOLCUE\t\tMELEE\t10.0  1.76\t338\t-1\t\t1\t\tBBALLBAT\t1\t\t\t1\t\tnull\n" +
                "Ј KATANA\t\tMELEE\t10.0  1.76\t339\t-1\t\t1\t\tSWORD\t\t1\t\t\t1\t\tnull\n" +
                "Ј CHAINSAW\t\tMELEE\t10.0  1.76\t341\t-1\t\t1\t\tCHAINSAW\t1\t\t\t201\t\tnull\n" +
                "Ј DILDO1\t\tMELEE\t10.0  1.76\t321\t-1\t\t10\t\tDILDO\t\t1\t\t\t1\t\tnull\n" +
                "Ј DILDO2\t\tMELEE\t10.0  1.76\t322\t-1\t\t10\t\tKNIFE\t\t1\t\t\t1\t\tnull\n" +
                "Ј VIBE1\t\t\tMELEE\t10.0  1.76\t323\t-1\t\t10\t\tDILDO\t\t1\t\t\t1\t\tnull\n" +
                "Ј VIBE2\t\t\tMELEE\t10.0  1.76\t324\t-1\t\t10\t\tKNIFE\t\t1\t\t\t1\t\tnull\n" +
                "Ј FLOWERS\t\tMELEE\t10.0  1.76\t325\t-1\t\t10\t\tFLOWERS\t\t1\t\t\t1\t\tnull\n" +
                "Ј CANE\t\t\tMELEE\t10.0  1.76\t326\t-1\t\t10\t\tSWORD\t\t1\t\t\t1\t\tnull\n" +
                "Ј PARACHUTE\t\tMELEE\t10.0  1.76\t371\t-1\t\t11\t\tUNARMED\t\t1\t\t\t1\t\tnull"};
    }
    /**
     * The single string holds 21 rows that each begin with "% ". Those rows are followed by an
     * empty line and the terminator "ENDWEAPONDATA", which has no newline after it. The whitespace
     * is uneven: some number pairs are separated by a space rather than a tab, one row ends in a
     * tab, and one value is followed by a space. The eighth field of the record getters below
     * names one of these rows, except for the values "null" and "goggles".
     */
    public static String[] getEND_FILE(){


        return new String[]{"% python\t\t\t0.1\t\t0.5\t\t\t0.0\t\t0.0\t\t254\t633\t\t254\t633\n" +
                "% pythonbad\t\t\t0.1\t\t0.55\t\t0.05\t0.0\t\t254\t633\t\t254\t633\n" +
                "% colt45\t\t\t0.2\t\t0.6\t\t\t0.1\t\t0.1\t\t254\t633\t\t254\t633\n" +
                "% colt_cop\t\t\t0.2\t\t0.6\t\t\t0.1\t\t0.0\t\t254\t633\t\t254\t633\n" +
                "% colt45pro\t\t\t0.2\t\t0.6\t\t\t0.1\t\t0.0\t\t254\t633\t\t254\t633\n" +
                "% sawnoff\t\t\t0.2\t\t0.6\t\t\t0.1\t\t0.1\t\t189\t815\t\t254\t633\n" +
                "% sawnoffpro\t\t0.2\t\t0.6\t\t\t0.1\t\t0.0\t\t189\t815\t\t254\t633\n" +
                "% silenced\t\t\t0.1 \t0.55\t\t0.1\t\t0.0\t\t254\t633\t\t254\t633\n" +
                "% shotgun\t\t\t0.18\t0.44\t\t0.0\t\t0.0\t\t0\t726\t\t0\t726\n" +
                "% shotgunbad\t\t0.15\t0.15\t\t0.0\t\t0.0\t\t0\t726\t\t0\t726\n" +
                "% buddy\t\t\t\t0.22\t0.1\t\t\t0.0\t\t0.0\t\t383 689\t\t271\t619\n" +
                "% buddybad\t\t\t0.05\t0.15\t\t0.1\t\t0.0\t\t383 689\t\t271\t619\n" +
                "% uzi\t\t\t\t0.19\t0.45\t\t0.1\t\t0.0\t\t382 933\t\t382\t933\n" +
                "% uzibad\t\t\t0.18\t0.25\t\t0.1\t\t0.0\t\t382 933\t\t382\t933\n" +
                "% rifle\t\t\t\t0.20\t0.48\t\t0.10\t0.0\t\t380\t897\t\t380\t897\n" +
                "% riflebad\t\t\t0.16\t0.2\t\t\t0.1\t\t0.0\t\t380\t897\t\t380\t897\n" +
                "% sniper\t\t\t0.20\t0.48\t\t0.10\t0.0\t\t429\t633\t\t429\t633\n" +
                "% grenade\t\t\t0.0\t\t0.0\t\t\t0.0\t\t0.0\t\t0\t0\t\t0\t0\t\n" +
                "% flame\t\t\t\t0.2\t\t0.0\t\t\t0.0\t\t0.0\t\t0\t0\t\t0\t0\n" +
                "% rocket\t\t\t0.1\t\t0.7\t\t\t0.0\t\t0.0\t\t254\t633\t\t254\t633\n" +
                "% spraycan\t\t\t0.0\t\t0.44\t\t0.0\t\t0.0\t\t0\t0\t\t0\t0\n" +
                "\n" +
                "ENDWEAPONDATA"};
    }
    /**
     * Returns a record of 26 fields. Every INSTANT_HIT, USE and CAMERA record has this length, and
     * so do the two RLAUNCHER records. The other PROJECTILE records and the AREA_EFFECT records
     * have 30 fields, so a caller must check the length before reading index 26 or above.
     */
    public static String[] getAK47(){
        return new String[]{"AK47", "INSTANT_HIT", "40.0", "70.0", "355", "-1", "5", "riflebad", "30", "30", "0.78", "-0.06", "0.13", "0", "0", "0.40", "0.9", "6", "10", "7", "6", "10", "7", "99", "7001", "0"};
    }
    /**
     * Differs from getAK47 in several fields. Index 7 names "rifle" instead of "riflebad". Index
     * 13 and 14 hold 1 and 200 instead of 0 and 0, and index 24 also changes. Across the numbered
     * variants of each record, index 13 counts up 0, 1, 2.
     */
    public static String[] getAK47_2(){
        return new String[]{"AK47", "INSTANT_HIT", "45.0", "70.0", "355", "-1", "5", "rifle", "30", "30", "0.78", "-0.06", "0.13", "1", "200", "0.50", "1.0", "6", "10", "7", "6", "10", "7", "99", "7011", "0"};
    }
    /**
     * Here index 13 and 14 are 2 and 999. Every _3 variant in this class has the pair 2 and 999.
     */
    public static String[] getAK47_3(){
        return new String[]{"AK47", "INSTANT_HIT", "50.0", "70.0", "355", "-1", "5", "rifle", "30", "30", "0.78", "-0.06", "0.13", "2", "999", "0.60", "1.1", "6", "10", "7", "6", "10", "7", "99", "7031", "0"};
    }
    public static String[] getCAMERA(){
        return new String[]{"CAMERA", "CAMERA", "70.0", "100.0", "367", "-1", "9", "rifle", "36", "0", "0.0", "-0.0", "-0.0", "1", "0", "1.0", "1.0", "10", "99", "11", "14", "99", "15", "0", "4", "0"};
    }
    /**
     * Index 24 holds "A008", which contains a letter, so parsing this field as a decimal integer
     * fails for this record and for getSNIPERRIFLE.
     */
    public static String[] getCOUNTRYRIFLE(){
        return new String[]{"COUNTRYRIFLE", "INSTANT_HIT", "55.0", "100.0", "357", "-1", "6", "sniper", "1", "75", "0.7", "-0.05", "0.2", "1", "300", "1.0", "1.2", "6", "17", "7", "6", "17", "7", "99", "A008", "0"};
    }
    public static String[] getDESERT_EAGLE(){
        return new String[]{"DESERT_EAGLE", "INSTANT_HIT", "25.0", "30.0", "348", "-1", "2", "pythonbad", "7", "70", "0.41", "0.03", "0.12", "0", "0", "0.75", "1.0", "7", "36", "8", "6", "30", "7", "40", "7001", "0"};
    }
    public static String[] getDESERT_EAGLE_2(){
        return new String[]{"DESERT_EAGLE", "INSTANT_HIT", "30.0", "35.0", "348", "-1", "2", "python", "7", "140", "0.41", "0.03", "0.12", "1", "200", "1.0", "1.2", "6", "30", "7", "6", "28", "7", "40", "7011", "0"};
    }
    public static String[] getDESERT_EAGLE_3(){
        return new String[]{"DESERT_EAGLE", "INSTANT_HIT", "35.0", "35.0", "348", "-1", "2", "python", "7", "140", "0.41", "0.03", "0.12", "2", "999", "1.25", "1.5", "6", "28", "7", "6", "28", "7", "40", "7031", "0"};
    }
    /**
     * Index 7 holds the literal text "null", not a Java null. The same text appears in the
     * FREEFALL_BOMB and ROCKET records and in the last field of most getTOP_FILE rows.
     */
    public static String[] getDETONATOR(){
        return new String[]{"DETONATOR", "USE", "25.0", "25.0", "364", "-1", "12", "null", "1", "0", "0.0", "0.0", "0.13", "1", "0", "1.0", "1.0", "0", "10", "3", "0", "10", "3", "99", "0", "0"};
    }
    /**
     * Index 24 is "0038", with leading zeros, which are lost if the field is parsed as a number.
     * The four fields from index 25 on exist only in the 30-field records.
     */
    public static String[] getEXTINGUISHER(){
        return new String[]{"EXTINGUISHER", "AREA_EFFECT", "10.0", "10.1", "366", "-1", "9", "flame", "500", "1", "0.45", "0.10", "0.15", "1", "0", "1.0", "1.0", "11", "12", "11", "11", "12", "11", "35", "0038", "0.1", "0.55", "1000.0", "0.01", "0"};
    }
    /**
     * getFREEFALL_BOMB, getROCKET and getROCKET_HS return identical fields except for index 0.
     */
    public static String[] getFREEFALL_BOMB(){
        return new String[]{"FREEFALL_BOMB", "PROJECTILE", "30.0", "40.0", "345", "-1", "8", "null", "1", "75", "0.0", "0.0", "0.0", "1", "0", "1.0", "1.0", "0", "99", "6", "0", "99", "10", "99", "100", "0.25", "-1.0", "800.0", "1.0", "0"};
    }
    public static String[] getFTHROWER(){
        return new String[]{"FTHROWER", "AREA_EFFECT", "4.0", "5.1", "361", "-1", "7", "flame", "500", "25", "0.98", "0.0", "0.40", "1", "0", "1.0", "1.0", "11", "12", "11", "11", "12", "11", "35", "30238", "0.5", "0.0075", "1000.0", "2.0", "0"};
    }
    public static String[] getGRENADE(){
        return new String[]{"GRENADE", "PROJECTILE", "30.0", "40.0", "342", "-1", "8", "grenade", "1", "75", "0.0", "0.0", "0.0", "1", "0", "1.0", "1.0", "0", "99", "6", "0", "99", "8", "99", "100", "0.25", "-1.0", "800.0", "1.0", "0"};
    }
    /**
     * Differs from getNIGHTVISION only at index 0 and index 4, which hold 369 and 368.
     */
    public static String[] getINFRARED(){
        return new String[]{"INFRARED", "USE", "70.0", "100.0", "369", "-1", "11", "goggles", "0", "0", "0.0", "-0.0", "-0.0", "1", "0", "1.0", "1.0", "10", "99", "11", "14", "99", "15", "0", "0", "0"};
    }
    public static String[] getM4(){
        return new String[]{"M4", "INSTANT_HIT", "40.0", "90.0", "356", "-1", "5", "riflebad", "50", "30", "0.74", "-0.04", "0.13", "0", "0", "0.45", "0.9", "6", "10", "7", "6", "10", "7", "99", "7001", "0"};
    }
    public static String[] getM4_2(){
        return new String[]{"M4", "INSTANT_HIT", "45.0", "90.0", "356", "-1", "5", "rifle", "50", "30", "0.74", "-0.04", "0.13", "1", "200", "0.65", "1.0", "6", "10", "7", "6", "10", "7", "99", "7011", "0"};
    }
    public static String[] getM4_3(){
        return new String[]{"M4", "INSTANT_HIT", "50.0", "90.0", "356", "-1", "5", "rifle", "50", "30", "0.74", "-0.04", "0.13", "2", "999", "0.80", "1.1", "6", "10", "7", "6", "10", "7", "99", "7031", "0"};
    }
    /**
     * The MICRO_UZI and TEC9 variants use 0/0, 1/50 and 2/999 at index 13 and 14, and their third
     * variant switches index 7 to "colt45pro".
     */
    public static String[] getMICRO_UZI(){
        return new String[]{"MICRO_UZI", "INSTANT_HIT", "25.0", "30.0", "352", "-1", "4", "colt45", "50", "20", "0.25", "0.0", "0.11", "0", "0", "0.75", "1.0", "6", "10", "6", "6", "10", "6", "99", "3013", "0"};
    }
    public static String[] getMICRO_UZI_2(){
        return new String[]{"MICRO_UZI", "INSTANT_HIT", "30.0", "35.0", "352", "-1", "4", "colt45", "50", "20", "0.25", "0.0", "0.11", "1", "50", "1.05", "1.0", "6", "10", "6", "6", "10", "6", "99", "3033", "0"};
    }
    public static String[] getMICRO_UZI_3(){
        return new String[]{"MICRO_UZI", "INSTANT_HIT", "35.0", "35.0", "352", "-1", "4", "colt45pro", "100", "20", "0.25", "0.0", "0.11", "2", "999", "1.1", "1.0", "6", "10", "6", "6", "10", "6", "99", "3833", "0"};
    }
    /**
     * Although this record is INSTANT_HIT, it reuses the "flame" name at index 7 and has the
     * 26-field layout.
     */
    public static String[] getMINIGUN(){
        return new String[]{"MINIGUN", "INSTANT_HIT", "65.0", "75.0", "362", "-1", "7", "flame", "500", "140", "1.15", "0.0", "0.40", "1", "0", "1.0", "1.0", "11", "12", "11", "11", "12", "11", "35", "238", "0"};
    }
    /**
     * Matches getGRENADE except at index 0, index 4 and the two fields at index 27 and 28, which
     * are 2000.0 and 5.0 instead of 800.0 and 1.0.
     */
    public static String[] getMOLOTOV(){
        return new String[]{"MOLOTOV", "PROJECTILE", "30.0", "40.0", "344", "-1", "8", "grenade", "1", "75", "0.0", "0.0", "0.0", "1", "0", "1.0", "1.0", "0", "99", "6", "0", "99", "8", "99", "100", "0.25", "-1.0", "2000.0", "5.0", "0"};
    }
    public static String[] getMP5(){
        return new String[]{"MP5", "INSTANT_HIT", "35.0", "40.0", "353", "-1", "4", "uzibad", "30", "25", "0.51", "-0.01", "0.20", "0", "0", "0.75", "1.1", "6", "9", "7", "6", "9", "6", "30", "7001", "0"};
    }
    /**
     * The MP5 second variant has 250 at index 14, where most second variants have 200.
     */
    public static String[] getMP5_2(){
        return new String[]{"MP5", "INSTANT_HIT", "40.0", "45.0", "353", "-1", "4", "uzi", "30", "25", "0.51", "-0.01", "0.20", "1", "250", "1.0", "1.3", "6", "9", "7", "6", "9", "6", "30", "7011", "0"};
    }
    public static String[] getMP5_3(){
        return new String[]{"MP5", "INSTANT_HIT", "45.0", "45.0", "353", "-1", "4", "uzi", "30", "25", "0.51", "-0.01", "0.20", "2", "999", "1.2", "1.5", "6", "9", "7", "6", "9", "6", "30", "7031", "0"};
    }
    public static String[] getNIGHTVISION(){
        return new String[]{"NIGHTVISION", "USE", "70.0", "100.0", "368", "-1", "11", "goggles", "0", "0", "0.0", "-0.0", "-0.0", "1", "0", "1.0", "1.0", "10", "99", "11", "14", "99", "15", "0", "0", "0"};
    }
    public static String[] getPISTOL(){
        return new String[]{"PISTOL", "INSTANT_HIT", "25.0", "30.0", "346", "-1", "2", "colt45", "17", "25", "0.25", "0.05", "0.09", "0", "0", "0.75", "1.0", "6", "17", "6", "6", "16", "6", "99", "3033", "0"};
    }
    public static String[] getPISTOL_2(){
        return new String[]{"PISTOL", "INSTANT_HIT", "30.0", "35.0", "346", "-1", "2", "colt45", "17", "25", "0.25", "0.05", "0.09", "1", "40", "1.0", "1.0", "6", "15", "6", "6", "15", "6", "99", "3033", "0"};
    }
    public static String[] getPISTOL_3(){
        return new String[]{"PISTOL", "INSTANT_HIT", "35.0", "35.0", "346", "-1", "2", "colt45pro", "34", "25", "0.25", "0.05", "0.09", "2", "999", "1.25", "1.0", "6", "18", "6", "6", "17", "6", "99", "3833", "0"};
    }
    /**
     * The only fourth variant in the class. Index 13 continues the count to 3, index 14 is 5000,
     * and index 7 names "colt_cop".
     */
    public static String[] getPISTOL_4(){
        return new String[]{"PISTOL", "INSTANT_HIT", "30.0", "35.0", "346", "-1", "2", "colt_cop", "17", "25", "0.25", "0.05", "0.09", "3", "5000", "1.0", "1.0", "6", "15", "6", "6", "15", "6", "99", "7031", "0"};
    }
    /**
     * The second PISTOL_SILENCED variant has 500 at index 14. All three variants keep "silenced"
     * at index 7.
     */
    public static String[] getPISTOL_SILENCED(){
        return new String[]{"PISTOL_SILENCED", "INSTANT_HIT", "25.0", "30.0", "347", "-1", "2", "silenced", "17", "40", "0.40", "0.05", "0.15", "0", "0", "1.0", "1.0", "6", "20", "6", "6", "20", "6", "40", "7001", "0"};
    }
    public static String[] getPISTOL_SILENCED_2(){
        return new String[]{"PISTOL_SILENCED", "INSTANT_HIT", "30.0", "35.0", "347", "-1", "2", "silenced", "17", "40", "0.40", "0.05", "0.15", "1", "500", "1.25", "1.2", "6", "18", "6", "6", "18", "6", "40", "7011", "0"};
    }
    public static String[] getPISTOL_SILENCED_3(){
        return new String[]{"PISTOL_SILENCED", "INSTANT_HIT", "35.0", "35.0", "347", "-1", "2", "silenced", "17", "40", "0.40", "0.05", "0.15", "2", "999", "1.5", "1.5", "6", "17", "6", "6", "17", "6", "40", "7031", "0"};
    }
    /**
     * Differs from getRLAUNCHER_HS only at index 0 and index 4, which hold 359 and 360. Both
     * records are PROJECTILE with 26 fields.
     */
    public static String[] getRLAUNCHER(){
        return new String[]{"RLAUNCHER", "PROJECTILE", "50.0", "55.0", "359", "-1", "7", "rocket", "1", "75", "0.42", "0.0", "0.05", "1", "0", "1.0", "1.0", "11", "19", "12", "14", "99", "15", "99", "48214", "0"};
    }
    public static String[] getRLAUNCHER_HS(){
        return new String[]{"RLAUNCHER_HS", "PROJECTILE", "50.0", "55.0", "360", "-1", "7", "rocket", "1", "75", "0.42", "0.0", "0.05", "1", "0", "1.0", "1.0", "11", "19", "12", "14", "99", "15", "99", "48214", "0"};
    }
    public static String[] getROCKET(){
        return new String[]{"ROCKET", "PROJECTILE", "30.0", "40.0", "345", "-1", "8", "null", "1", "75", "0.0", "0.0", "0.0", "1", "0", "1.0", "1.0", "0", "99", "6", "0", "99", "10", "99", "100", "0.25", "-1.0", "800.0", "1.0", "0"};
    }
    public static String[] getROCKET_HS(){
        return new String[]{"ROCKET_HS", "PROJECTILE", "30.0", "40.0", "345", "-1", "8", "null", "1", "75", "0.0", "0.0", "0.0", "1", "0", "1.0", "1.0", "0", "99", "6", "0", "99", "10", "99", "100", "0.25", "-1.0", "800.0", "1.0", "0"};
    }
    /**
     * The only record with a value other than "-1" at index 5. Its "364" equals index 4 of
     * getDETONATOR.
     */
    public static String[] getSATCHEL_CHARGE(){
        return new String[]{"SATCHEL_CHARGE", "PROJECTILE", "30.0", "40.0", "363", "364", "8", "grenade", "1", "75", "0.0", "0.0", "0.0", "1", "0", "1.0", "1.0", "0", "99", "6", "0", "99", "9", "99", "100", "0.25", "-1.0", "800.0", "1.0", "0"};
    }
    /**
     * The third SAWNOFF variant switches index 7 to "sawnoffpro" and raises index 8 from 2 to 4.
     */
    public static String[] getSAWNOFF(){
        return new String[]{"SAWNOFF", "INSTANT_HIT", "25.0", "30.0", "350", "-1", "3", "sawnoff", "2", "10", "0.56", "0.0", "0.15", "0", "0", "0.7", "1.0", "6", "15", "6", "6", "15", "6", "30", "3033", "0"};
    }
    public static String[] getSAWNOFF_2(){
        return new String[]{"SAWNOFF", "INSTANT_HIT", "30.0", "35.0", "350", "-1", "3", "sawnoff", "2", "10", "0.56", "0.0", "0.15", "1", "200", "0.8", "1.1", "6", "15", "6", "6", "15", "6", "30", "3033", "0"};
    }
    public static String[] getSAWNOFF_3(){
        return new String[]{"SAWNOFF", "INSTANT_HIT", "35.0", "35.0", "350", "-1", "3", "sawnoffpro", "4", "10", "0.56", "0.0", "0.15", "2", "999", "0.9", "1.3", "6", "15", "6", "6", "15", "6", "30", "3833", "0"};
    }
    /**
     * The SHOTGUN variants also change index 12, 18 and 23, not only index 13 and 14, so they are
     * not copies that differ by the variant fields alone.
     */
    public static String[] getSHOTGUN(){
        return new String[]{"SHOTGUN", "INSTANT_HIT", "30.0", "40.0", "349", "-1", "3", "shotgunbad", "1", "10", "0.82", "-0.02", "0.23", "0", "0", "1.0", "1.0", "6", "40", "7", "6", "40", "7", "28", "2001", "0"};
    }
    public static String[] getSHOTGUN_2(){
        return new String[]{"SHOTGUN", "INSTANT_HIT", "35.0", "40.0", "349", "-1", "3", "shotgun", "1", "10", "0.82", "-0.02", "0.25", "1", "200", "1.2", "1.1", "6", "38", "7", "6", "40", "7", "20", "2011", "0"};
    }
    public static String[] getSHOTGUN_3(){
        return new String[]{"SHOTGUN", "INSTANT_HIT", "40.0", "40.0", "349", "-1", "3", "shotgun", "1", "10", "0.82", "-0.02", "0.25", "2", "999", "1.4", "1.3", "6", "38", "7", "6", "40", "7", "25", "2031", "0"};
    }
    /**
     * Matches getCOUNTRYRIFLE at index 13 and 14 (1 and 300) but differs in damage-position fields
     * such as index 2, 4 and 9 and in its index 24 code "A014".
     */
    public static String[] getSNIPERRIFLE(){
        return new String[]{"SNIPERRIFLE", "INSTANT_HIT", "50.0", "100.0", "358", "-1", "6", "sniper", "1", "125", "0.7", "-0.05", "0.2", "1", "300", "1.0", "1.0", "6", "17", "7", "6", "17", "7", "99", "A014", "0"};
    }
    /**
     * The SPAS12 variants keep "buddy" at index 7 in all three records, unlike most groups, where
     * the first variant names a "bad" row.
     */
    public static String[] getSPAS12(){
        return new String[]{"SPAS12", "INSTANT_HIT", "35.0", "40.0", "351", "-1", "3", "buddy", "7", "15", "0.75", "-0.06", "0.22", "0", "0", "1.4", "1.0", "6", "18", "7", "6", "18", "7", "35", "7001", "0"};
    }
    public static String[] getSPAS12_2(){
        return new String[]{"SPAS12", "INSTANT_HIT", "40.0", "40.0", "351", "-1", "3", "buddy", "7", "15", "0.75", "-0.06", "0.22", "1", "200", "1.8", "1.0", "6", "16", "7", "6", "16", "7", "35", "7011", "0"};
    }
    public static String[] getSPAS12_3(){
        return new String[]{"SPAS12", "INSTANT_HIT", "40.0", "40.0", "351", "-1", "3", "buddy", "7", "15", "0.75", "-0.06", "0.22", "2", "999", "2.0", "1.2", "6", "16", "7", "6", "16", "7", "35", "7031", "0"};
    }
    /**
     * Index 24 is "0431", with a leading zero that numeric parsing loses.
     */
    public static String[] getSPRAYCAN(){
        return new String[]{"SPRAYCAN", "AREA_EFFECT", "4.0", "6.1", "365", "-1", "9", "spraycan", "500", "1", "0.20", "0.0", "-0.1", "1", "0", "1.0", "1.0", "12", "58", "13", "11", "58", "13", "99", "0431", "0.05", "0.5", "1000.0", "0.01", "0"};
    }
    /**
     * Shares the grenade layout but differs from getGRENADE at index 4.
     */
    public static String[] getTEARGAS(){
        return new String[]{"TEARGAS", "PROJECTILE", "30.0", "40.0", "343", "-1", "8", "grenade", "1", "75", "0.0", "0.0", "0.0", "1", "0", "1.0", "1.0", "0", "99", "6", "0", "99", "10", "99", "100", "0.25", "-1.0", "800.0", "1.0", "0"};
    }
    /**
     * TEC9 and MICRO_UZI share index 7 to 16 but differ at index 4, index 10 and index 17 to 22.
     */
    public static String[] getTEC9(){
        return new String[]{"TEC9", "INSTANT_HIT", "25.0", "30.0", "372", "-1", "4", "colt45", "50", "20", "0.45", "-0.05", "0.11", "0", "0", "0.75", "1.0", "11", "15", "12", "6", "11", "7", "99", "3013", "0"};
    }
    public static String[] getTEC9_2(){
        return new String[]{"TEC9", "INSTANT_HIT", "30.0", "35.0", "372", "-1", "4", "colt45", "50", "20", "0.45", "-0.05", "0.11", "1", "50", "1.05", "1.0", "11", "15", "12", "6", "11", "7", "99", "3033", "0"};
    }
    /**
     * As with the other third variants, the values rise at index 2, 8, 13, 14 and 15, and index 24
     * becomes "3833".
     */
    public static String[] getTEC9_3(){
        return new String[]{"TEC9", "INSTANT_HIT", "35.0", "35.0", "372", "-1", "4", "colt45pro", "100", "20", "0.45", "-0.05", "0.11", "2", "999", "1.1", "1.0", "11", "15", "12", "6", "11", "7", "99", "3833", "0"};
    }

}
