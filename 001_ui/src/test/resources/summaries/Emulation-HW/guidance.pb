
krnl_vadd_1