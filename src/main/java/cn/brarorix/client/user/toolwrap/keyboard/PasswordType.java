package cn.brarorix.client.user.toolwrap.keyboard;

/**
 * Types of password keyboards supported.
 */
public enum PasswordType {
	/**
	 * Values are passed to PasswordView.setPasswordType to choose which keyboard is shown.
	 */
	NUMBER, TEXT, TEXTVISIBLE, TEXTWEB
}
