// generated control code for graph
void aie_control() {}
