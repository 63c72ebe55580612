package app.vip.binding;

/**
 * 会员已绑定事件
 */
public class VipBoundEvent {}
