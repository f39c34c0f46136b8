/*
 * View contract with two failure callbacks: a message string, or an exception.
 */
package com.belberel.b2b.lcz.rxjava.base;

public interface IView {

    void showError(String s);

    void errorConnect(Exception e);
}
