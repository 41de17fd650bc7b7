/*
 * Holds app-wide settings as static fields, so every caller in the process reads and writes the
 * same values without creating an instance. Most values have static getter and setter pairs, but
 * several fields are also public and can be changed directly, bypassing the setters. Values live
 * only while the class stays loaded; defaults such as cat "0" and omde true apply until something
 * overwrites them.
 */
package ir.rallevan.amatisco;

public class MainInfo {
    public static String cat = "0";
    public static boolean qofl;
    public static boolean inner;
    public static boolean motaqayerpro;
    public static boolean map;
    /**
     * Private with a String default of "0", so it is reachable only through getHoloo and setHoloo.
     */
    private static String holoo = "0";
    public static String extname = "";
    public static double extprice;
    private static String canmanfi = "0";
    public static String unit = "تومان";
    public static String comp = "فروشگاه نمونه";       //نام شخص حقيقي يا سازمان تجاري شما
    public static double minBuy;
    /**
     * Has a getter but no setter; it can be changed only through the public field.
     */
    public static boolean omde = true;
    private static int mustRegister;
    private static int shoprice;
    private static int moaref;
    private static String tell = "";
    /**
     * Package-private with no accessors, so only code in this package can read or change lat and
     * lng.
     */
    static double lat = 35.8504813;     //عرض جغرافيايي
    static double lng = 50.9653143;     //طول جغرافيايي

    public static boolean isQofl() {
        return qofl;
    }

    public static void setQofl(boolean qofl) {
        MainInfo.qofl = qofl;
    }

    public static boolean isMotaqayerpro() {
        return motaqayerpro;
    }

    public static void setMotaqayerpro(boolean motaqayerpro) {
        MainInfo.motaqayerpro = motaqayerpro;
    }

    public static boolean isOmde() {
        return omde;
    }

    public static int getMustRegister() {
        return mustRegister;
    }

    public static void setMustRegister(int mustRegister) {
        MainInfo.mustRegister = mustRegister;
    }

    public static int getMoaref() {
        return moaref;
    }

    public static void setMoaref(int moaref) {
        MainInfo.moaref = moaref;
    }

    public static String getTell() {
        return tell;
    }

    public static void setTell(String tell) {
        MainInfo.tell = tell;
    }

    public static int getShoprice() {
        return shoprice;
    }

    public static void setShoprice(int shoprice) {
        MainInfo.shoprice = shoprice;
    }

    public static String getExtname() {
        return extname;
    }

    public static void setExtname(String extname) {
        MainInfo.extname = extname;
    }

    public static double getExtprice() {
        return extprice;
    }

    public static void setExtprice(double extprice) {
        MainInfo.extprice = extprice;
    }

    /**
     * ActivityAddToBasket appends this unit after each price it displays.
     */
    public static String getUnit() {
        return unit;
    }

    public static void setUnit(String un) {
        unit = un;
    }

    public static String getComp() {
        return comp;
    }

    public static void setComp(String comp) {
        MainInfo.comp = comp;
    }

    public static String getCat() {
        return cat;
    }

    public static void setCat(String cat) {
        MainInfo.cat = cat;
    }

    public static double getMinBuy() {
        return minBuy;
    }

    public static void setMinBuy(double minBuy) {
        MainInfo.minBuy = minBuy;
    }

    public static String getHoloo() {
        return holoo;
    }

    public static void setHoloo(String holoo) {
        MainInfo.holoo = holoo;
    }

    public static String getCanmanfi() {
        return canmanfi;
    }

    public static void setCanmanfi(String canmanfi) {
        MainInfo.canmanfi = canmanfi;
    }
}
