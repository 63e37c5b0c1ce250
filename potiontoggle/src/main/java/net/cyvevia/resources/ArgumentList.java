/*
 * Five argument keywords, declared with HELP first and REMOVE last.
 */
package net.cyvevia.resources;

public enum ArgumentList {
    HELP, RELOAD, CLEAR, LIST, REMOVE
}
