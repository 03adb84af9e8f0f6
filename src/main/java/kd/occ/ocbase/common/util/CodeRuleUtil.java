/*
 * Hands out bill numbers from one shared atomic counter, so concurrent callers never get the same
 * value.
 */
package kd.occ.ocbase.common.util;

import java.util.concurrent.atomic.AtomicLong;

public class CodeRuleUtil {

    // 以启动时的毫秒数起步，各单据的编号都不重复
    private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis() * 1000);

    public static String[] batchCreateNumber(String entity, int count) {
        String[] numbers = new String[count];
        // With a start of 1,700,000,000,000 ms the counter begins at 1,700,000,000,000,000, giving
        // 16-digit numbers.
        for (int i = 0; i < count; i++) numbers[i] = String.valueOf(SEQ.incrementAndGet());
        return numbers;
    }
}
