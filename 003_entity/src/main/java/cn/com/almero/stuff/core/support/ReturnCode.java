package cn.com.almero.stuff.core.support;

/**
 * Outcome codes that a response may carry as its data.
 */
public enum ReturnCode {
    SUCCESS
}
