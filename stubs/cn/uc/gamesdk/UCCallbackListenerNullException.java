// Stand-in for the UC game SDK: a null listener.
package cn.uc.gamesdk; public class UCCallbackListenerNullException extends Exception {}
