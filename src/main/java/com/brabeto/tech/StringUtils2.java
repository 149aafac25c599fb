/*
 * Builds a string of the prefix followed by the int's decimal digits, e.g. "id" and 42 give
 * "id42".
 */
package com.brabeto.tech;

public abstract class StringUtils2
{
   public static String concatInt(String prefix, int number)
   {
      return new StringBuilder(prefix).append(number).toString();
   }
}
