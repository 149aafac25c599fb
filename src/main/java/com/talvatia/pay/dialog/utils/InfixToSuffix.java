/*
 * Evaluates a typed sum in two steps. Suffix reorders the numbers and operators into postfix order
 * using an operator stack. Cal then works out that postfix list on a BigDecimal stack. For
 * "12.5+3*2", Suffix gives [12.5, 3, 2, *, +] and Cal gives "18.5".
 */
package com.talvatia.pay.dialog.utils;

import java.math.BigDecimal;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Works out a typed sum such as "12.5+3*2": infix to postfix (Suffix), then the postfix value
 * (Cal), in exact decimals. Operators: + - * /.
 */
public class InfixToSuffix {

    public static List<String> Suffix(CharSequence expression) {
        List<String> out = new ArrayList<>();
        Deque<Character> ops = new ArrayDeque<>();
        StringBuilder number = new StringBuilder();
        for (int i = 0; i < expression.length(); i++) {
            char c = expression.charAt(i);
            // Digits and dots extend the current number. Any other character ends the number and
            // is handled as an operator.
            if (Character.isDigit(c) || c == '.') {
                number.append(c);
                continue;
            }
            if (number.length() > 0) {
                out.add(number.toString());
                number.setLength(0);
            }
            // Operators of equal or higher priority are moved out first, so equal ones group left
            // to right: "8-2-1" becomes [8, 2, -, 1, -], which is 5.
            while (!ops.isEmpty() && priority(ops.peek()) >= priority(c)) {
                out.add(String.valueOf(ops.pop()));
            }
            ops.push(c);
        }
        if (number.length() > 0) {
            out.add(number.toString());
        }
        while (!ops.isEmpty()) {
            out.add(String.valueOf(ops.pop()));
        }
        return out;
    }

    public static String Cal(List<String> suffix) {
        Deque<BigDecimal> stack = new ArrayDeque<>();
        for (String token : suffix) {
            // A token counts as an operator only when it is one character with a nonzero priority,
            // so a one-digit number such as "5" is still read as a number.
            if (token.length() == 1 && priority(token.charAt(0)) > 0) {
                // The right operand is on top of the stack and is popped first, so [8, 2, -] gives
                // 8-2.
                BigDecimal right = stack.pop();
                BigDecimal left = stack.pop();
                switch (token.charAt(0)) {
                    case '+':
                        stack.push(left.add(right));
                        break;
                    case '-':
                        stack.push(left.subtract(right));
                        break;
                    case '*':
                        stack.push(left.multiply(right));
                        break;
                    default:
                        // Keeps 10 decimal places, rounded half up, then drops trailing zeros:
                        // 10/4 gives 2.5 and 1/3 gives 0.3333333333.
                        stack.push(left.divide(right, 10, BigDecimal.ROUND_HALF_UP).stripTrailingZeros());
                        break;
                }
            } else {
                stack.push(new BigDecimal(token));
            }
        }
        // toPlainString writes the result without an exponent: 100/1 strips to 1E+2 but comes back
        // as "100".
        return stack.pop().toPlainString();
    }

    private static int priority(char op) {
        switch (op) {
            case '+':
            case '-':
                return 1;
            case '*':
            case '/':
                return 2;
            default:
                return 0;
        }
    }
}
