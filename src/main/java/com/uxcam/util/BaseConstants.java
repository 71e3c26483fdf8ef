/*
 * Empty base class for AppConstants2, declaring no members.
 */
package com.uxcam.util;

public class BaseConstants {
}
