/*
 * Static edit-mode flag, toggled and reset by ContainerActivity.
 */
package com.solvevex.fragment.mycollect;

//编辑状态
public class Controler {
	public static boolean isShow = false;   //默认false
}
