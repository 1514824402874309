/*
 * Validates an ID number through IdcardValidator. Only when it passes are fixed positions sliced
 * out of the trimmed string to fill a ResultDTO with sex, formatted birthday and age. The age is
 * measured against the device's current date, comparing month and day, not by subtracting years
 * alone.
 */
package cn.pelvimex.kjyj.utils.cfprove;

import java.util.Calendar;
import java.util.Date;

import cn.pelvimex.kjyj.utils.common.IdcardValidator;

/**
 * Reads an 18-character mainland China resident ID card number: six region digits (a known
 * province), the birth date yyyyMMdd, a three-digit sequence whose last digit is odd for men and
 * even for women, and an ISO 7064 MOD 11-2 check character (weights 7 9 10 5 8 4 2 1 6 3 7 9 10 5
 * 8 4 2, check characters "10X98765432").
 */
public class CertificateNo {

    private static final String STATUE_OK = "0";
    private static final String STATUE_ERROR = "-1";

    /**
     * Checks the number and, when it is valid, gives sex ("M"/"F"), birthday ("yyyy-MM-dd") and age
     * in full years. An invalid or null number gives statueMessage "-1" and age 0. Surrounding
     * spaces are ignored and a lower case x is read as X.
     */
    public ResultDTO parseCertificateNo(String certificateNo) {
        ResultDTO result = new ResultDTO();
        // Trimming comes before validation, so the positions used below count from the first real
        // character; a null stays null and fails validation.
        String no = certificateNo == null ? null : certificateNo.trim();
        if (!IdcardValidator.isValidate18Idcard(no)) {
            result.setStatueMessage(STATUE_ERROR);
            return result;
        }
        // Indices 6 to 13 hold the birth date.
        String birth = no.substring(6, 14);
        Date birthday = IdcardValidator.parseBirthday(birth);
        // Index 16 is the last sequence digit, which decides the sex: an odd digit gives M.
        int sequence = no.charAt(16) - '0';
        result.setStatueMessage(STATUE_OK);
        result.setSex(sequence % 2 == 1 ? "M" : "F");
        result.setBirthday(birth.substring(0, 4) + "-" + birth.substring(4, 6) + "-" + birth.substring(6, 8));
        result.setAge(ageOn(birthday, new Date()));
        return result;
    }

    /**
     * Full years from birthday to day; the year is only counted once its birthday has come.
     */
    private static int ageOn(Date birthday, Date day) {
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        Calendar now = Calendar.getInstance();
        now.setTime(day);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        int nowMonth = now.get(Calendar.MONTH);
        int birthMonth = birth.get(Calendar.MONTH);
        // For someone born on the 10th of a month and checked on the 9th of that month, the plain
        // year difference is one too high and is lowered here.
        if (nowMonth < birthMonth
                || (nowMonth == birthMonth && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }
}
