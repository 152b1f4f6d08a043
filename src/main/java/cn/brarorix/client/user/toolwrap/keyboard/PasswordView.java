package cn.brarorix.client.user.toolwrap.keyboard;

interface PasswordView {

	/**
	 * Sets the type of password keyboard to show.
	 *
	 * @param passwordType
	 * 		the type of password keyboard to show
	 */
	public void setPasswordType(PasswordType passwordType);

	/**
	 * Sets a listener that will get notified when password entry occurs.
	 *
	 * @param listener
	 * 		the listener to be notified
	 */
	public void setOnPasswordChangedListener(GridPasswordView.OnPasswordChangedListener listener);

	/**
	 * Clears the currently entered password.
	 */
	public void clearPassword();

	/**
	 * Returns the current password.
	 *
	 * @return a String representing the current password
	 */
	public String getPassWord();

	/**
	 * Sets the password.
	 *
	 * @param newPassword
	 * 		the new password
	 */
	public void setPassword(String newPassword);

	/**
	 * Toggles the visibility of the password.
	 */
	public void togglePasswordVisibility();

	/**
	 * Decides whether password should be hidden or shown.
	 *
	 * @param visible
	 * 		whether to show password or not
	 */
	public void setPasswordVisibility(boolean visible);
}
