package cn.brarorix.client.user.toolwrap.keyboard;

/**
 * Types of password keyboards supported.
 */
public enum PasswordType {
	NUMBER, TEXT, TEXTVISIBLE, TEXTWEB
}
