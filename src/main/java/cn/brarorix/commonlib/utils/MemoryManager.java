/*
 * Estimates free heap as the maximum heap minus the used part (allocated minus free), then
 * compares it with a quarter of the maximum.
 */
package cn.brarorix.commonlib.utils;

/**
 * 内存状况
 */
public class MemoryManager {

    /**
     * @return 虚拟机堆中尚可分配的内存是否还有最大值的四分之一以上
     */
    public static boolean hasAcailMemory() {
        Runtime runtime = Runtime.getRuntime();
        long max = runtime.maxMemory();
        long used = runtime.totalMemory() - runtime.freeMemory();
        return max - used > max / 4;
    }
}
