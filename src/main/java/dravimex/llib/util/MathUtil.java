package dravimex.llib.util;

public class MathUtil {
    /**
     * True for an integer in digits, with an optional minus sign.
     */
    public static boolean isNumeric(String str){
        // There is no range check: "99999999999" passes but overflows int. "" and "+5" fail.
        return str.matches("-?[0-9]+");
    }
}
