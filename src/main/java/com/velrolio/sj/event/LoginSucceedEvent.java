package com.velrolio.sj.event;

//用户登录成功通知
public class LoginSucceedEvent {
}
