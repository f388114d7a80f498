-- Pulse-width modulator: the output is high for duty of every 256 clock cycles.
library ieee;
use ieee.std_logic_1164.all;
use ieee.numeric_std.all;

entity pwm is
  port (
    clk  : in  std_logic;
    sw   : in  std_logic;
    led  : out std_logic
  );
end entity pwm;

architecture rtl of pwm is
  signal count : unsigned(7 downto 0) := (others => '0');
  signal duty  : unsigned(7 downto 0);
begin
  duty <= to_unsigned(192, 8) when sw = '1' else to_unsigned(32, 8);

  process (clk)
  begin
    if rising_edge(clk) then
      count <= count + 1;
    end if;
  end process;

  led <= '1' when count < duty else '0';
end architecture rtl;
