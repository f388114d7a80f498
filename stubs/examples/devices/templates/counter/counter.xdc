# Pins of the counter example on the fx7a35-cp236 part.
set_property PACKAGE_PIN C3 [get_ports clk]
set_property PACKAGE_PIN D4 [get_ports rst]
set_property PACKAGE_PIN A1 [get_ports {led[0]}]
set_property PACKAGE_PIN B1 [get_ports {led[1]}]
set_property IOSTANDARD LVCMOS33 [get_ports -filter {NAME != rst}]
create_clock -period 10.000 -name sys_clk [get_ports clk]
